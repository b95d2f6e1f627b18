package oracle.eftlink.opiretail.logging;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import manito.eft.common.log.EPSLogger;

/**
 * Invocation handler of a proxy that logs each call to its target and delegates it.
 */
public class LoggingInvocationHandler implements InvocationHandler
{
	private static final EPSLogger LOG = EPSLogger.getEPSLogger(LoggingInvocationHandler.class);

	private final Object target;

	public LoggingInvocationHandler(Object target)
	{
		this.target = target;
	}

	/**
	 * Logs the call, then calls the target. An exception thrown by the target is thrown as it is.
	 *
	 * {@inheritDoc}
	 */
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		LOG.debug(getClass().getSimpleName() + ".invoke: " + target.getClass().getSimpleName() + "." + method.getName() + (args == null ? "()" : Arrays.toString(args)));
		try
		{
			return method.invoke(target, args);
		} catch (InvocationTargetException e)
		{
			throw e.getCause();
		}
	}
}
