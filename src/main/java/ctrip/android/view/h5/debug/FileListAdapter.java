/*
 * Adapts a list of File objects into list rows, each showing the name, last-modified date and
 * time, a readable size and a folder or file icon. getView inflates or reuses a row and fills it
 * through the two static formatters, which other code can also call directly.
 */
package ctrip.android.view.h5.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.ResourceIds;
import ctrip.foundation.util.EncodeUtil;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class FileListAdapter extends ArrayAdapter<File> {

	private LayoutInflater inflater = null;
	private Context context = null;
	/**
	 * Kept so getView can inflate the same row layout itself instead of using ArrayAdapter's
	 * default view creation.
	 */
	private int itemLayoutResId;

	public FileListAdapter(Context context, int itemLayoutResId,
			List<File> data) {
		super(context, itemLayoutResId, data);
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.itemLayoutResId = itemLayoutResId;
		// When the flag is set, this only prints the patch class reference; adapter state is
		// unaffected.
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final File file = getItem(position);
		if (convertView == null) {
			convertView = inflater.inflate(itemLayoutResId, parent, false);
		}
		// The File is stored on the row view, so code holding only the row can read back which
		// entry it shows.
		convertView.setTag(file);

		TextView text1 = (TextView) convertView
				.findViewById(ResourceIds.ViewIds.file_name);
		TextView text2 = (TextView) convertView
				.findViewById(ResourceIds.ViewIds.modified_time);
		TextView text3 = (TextView) convertView
				.findViewById(ResourceIds.ViewIds.file_size);
		ImageView image1 = (ImageView) convertView
				.findViewById(ResourceIds.ViewIds.file_image);

		text1.setText(file.getName());
		text2.setText(formatDateTime(context, file.lastModified()));
		// Directories get a blank size, because File.length() is not a content size for a
		// directory.
		text3.setText(file.isDirectory() ? "" : formatFileSize(file.length()));
		if (file.isDirectory()) {
			image1.setImageResource(ResourceIds.Drawable.common_folder);

		} else {
			image1.setImageResource(ResourceIds.Drawable.common_file_icon_default);
		}
		return convertView;
	}

	/**
	 * Joins the device's locale and 12/24-hour date and time formats with a space, so the result
	 * follows system settings.
	 */
	public static String formatDateTime(Context context, long timeMillis) {
		DateFormat dateFormat = android.text.format.DateFormat
				.getDateFormat(context);
		DateFormat timeFormat = android.text.format.DateFormat
				.getTimeFormat(context);
		Date date = new Date(timeMillis);
		return dateFormat.format(date) + " " + timeFormat.format(date);
	}

	/**
	 * Picks the largest unit the size reaches, using 1024-based steps: 500 gives "500 B", 1536
	 * gives "1.5 KB", and 3 GB gives "3.0 GB".
	 */
	public static String formatFileSize(long size) {
		String fileSize;
		long kb = 1024;
		long mb = (kb * 1024);
		long gb = (mb * 1024);
		if (size >= gb) {
			fileSize = String.format("%.1f GB", (float) size / gb);
		} else if (size >= mb) {
			float f = (float) size / mb;
			// Above 100 the decimal is dropped: 150 MiB gives "150 MB", while 100.0 gives "100.0
			// MB".
			fileSize = String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
		} else if (size >= kb) {
			float f = (float) size / kb;
			fileSize = String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
		} else {
			fileSize = String.format("%d B", size);
		}
		return fileSize;
	}
}
