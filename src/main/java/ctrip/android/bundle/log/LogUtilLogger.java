/*
 * Forwards log messages to LogUtil under a fixed tag. A message is dropped while
 * LoggerFactory.enabled is false, or when its level number is below LoggerFactory.level. DBUG and
 * INFO messages go to LogUtil.d, and WARN and ERROR messages go to LogUtil.e.
 */
package ctrip.android.bundle.log;

import ctrip.business.util.LogUtil;

public class LogUtilLogger implements Logger
{

    /**
     * Tag passed to every LogUtil call; the Class constructor uses the class's simple name.
     */
    private final String tag;

    public LogUtilLogger(String tag)
    {
        this.tag = tag;
    }

    public LogUtilLogger( Class< ? > clazz )
    {
        this( clazz.getSimpleName() );
    }

    @Override
    public void log( String msg, LogLevel loglevel )
    {
        // Example: with the factory threshold at WARN (3), an INFO (2) message is dropped and an
        // ERROR (4) message reaches LogUtil.e.
        if ( LoggerFactory.enabled && loglevel.getLevel() >= LoggerFactory.level.getLevel() )
        {
            switch ( loglevel )
            {
                case DBUG:
                    LogUtil.d( tag, msg );
                    break;
                case INFO:
                    LogUtil.d( tag, msg );
                    break;
                case WARN:
                    LogUtil.e( tag, msg );
                    break;
                case ERROR:
                    LogUtil.e( tag, msg );
                    break;
            }
        }
    }

    @Override
    public void log( String msg, LogLevel loglevel, Throwable tr )
    {
        // Same filter and level routing as the two-argument overload, with the throwable passed
        // through to LogUtil.
        if ( LoggerFactory.enabled && loglevel.getLevel() >= LoggerFactory.level.getLevel() )
        {
            switch ( loglevel )
            {
                case DBUG:
                    LogUtil.d( tag, msg, tr );
                    break;
                case INFO:
                    LogUtil.d( tag, msg, tr );
                    break;
                case WARN:
                    LogUtil.e( tag, msg, tr );
                    break;
                case ERROR:
                    LogUtil.e( tag, msg, tr );
                    break;
            }
        }
    }
}
