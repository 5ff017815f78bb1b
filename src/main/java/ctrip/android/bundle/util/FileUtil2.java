/*
 * Copies an input stream into a file through the file's channel in 1024-byte chunks, replacing any
 * existing content of the file.
 */
package ctrip.android.bundle.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FileUtil2
{
	public FileUtil2()
	{
	}

	public static void copyStreamToFile( InputStream iStream, File oStream )
			throws IOException
	{
		FileChannel ic = null;
		FileOutputStream fos = null;
		try
		{
			fos = new FileOutputStream( oStream );
			ic = fos.getChannel();
			int readLen = 0;
			byte[] datas = new byte[1024];
			while ( ( readLen = iStream.read( datas ) ) > 0 )
				ic.write( ByteBuffer.wrap( datas, 0, readLen ) );
		}
		catch ( IOException e )
		{
			throw e;
		}
		finally
		{
			// The input stream is closed here as well, so the caller hands it over and must not
			// reuse it after the call.
			if ( iStream != null ) iStream.close();
			if ( ic != null ) ic.close();
			if ( fos != null ) fos.close();
		}
	}
}
