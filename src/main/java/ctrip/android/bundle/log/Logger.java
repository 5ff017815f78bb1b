/*
 * Defines the logging contract and four severity levels, each with a number that loggers compare
 * against a threshold.
 */
package ctrip.android.bundle.log;

public interface Logger
{

	void log( String msg, LogLevel loglevel );

	void log( String msg, LogLevel loglevel, Throwable tr );

	public enum LogLevel
	{

		DBUG( 1 ), INFO( 2 ), WARN( 3 ), ERROR( 4 );

		private int level;

		LogLevel( int level )
		{
			this.level = level;
		}

		public int getLevel()
		{
			return level;
		}

		/**
		 * Unknown numbers fall back to DBUG: getValue(3) gives WARN, but getValue(9) gives DBUG.
		 */
		public static LogLevel getValue( int level )
		{
			LogLevel[] levels = LogLevel.values();
			for ( LogLevel item: levels )
			{
				if ( item.getLevel() == level ) return item;
			}
			return DBUG;
		}
	}

}
