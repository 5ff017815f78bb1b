/*
 * Holds the shared switch and minimum level that LogUtilLogger checks before each message, and
 * creates tag-based loggers; logging starts disabled at DBUG.
 */
package ctrip.android.bundle.log;

public class LoggerFactory
{
	public static Logger.LogLevel level;

	public static boolean enabled;

	static
	{
		level = Logger.LogLevel.DBUG;
		enabled = false;
	}

	public static Logger create( String tag )
	{
		return create( tag, null );
	}

	private static Logger create( String tag, Class< ? > clazz )
	{
		if ( clazz != null ) return new LogUtilLogger( clazz );
		return new LogUtilLogger( tag );
	}
}
