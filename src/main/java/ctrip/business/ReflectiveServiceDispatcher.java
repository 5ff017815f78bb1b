/*
 * Routes a request to a response class found by reflection instead of a fixed switch. It first
 * renames the request entity's class, then asks ServiceEntityType for a class by the code's
 * six-digit prefix, and last invokes a public method of this class that ServiceEntityType names. A
 * class found either way goes to ResponseParser.parse. When every route fails, it returns code "1"
 * with error 91002.
 */
package ctrip.business;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.districtEx.ServiceEntityType;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectiveServiceDispatcher {
    private static ReflectiveServiceDispatcher instance;
    /**
     * Filled by findResponseClass with the real service code as key, only after a loaded response
     * class has proved to carry that same code.
     */
    private static Map<String, Class<?>> classCache;

    static {
        ReflectiveServiceDispatcher.classCache = new HashMap<String, Class<?>>();
    }

    public static ReflectiveServiceDispatcher getInstance() {
        if (ReflectiveServiceDispatcher.instance == null) {
            ReflectiveServiceDispatcher.instance = new ReflectiveServiceDispatcher();
        }
        return ReflectiveServiceDispatcher.instance;
    }

    // Derives the response class from the request class name (...Request -> ...Response)
    private Class<?> findResponseClass(final String requestClassName, final String serviceCode) {
        if (ReflectiveServiceDispatcher.classCache.containsKey(requestClassName)) {
            return ReflectiveServiceDispatcher.classCache.get(serviceCode);
        }
        // lastIndexOf takes the last "Request", so "ctrip.business.basic.BasicOrderCancelRequest"
        // becomes "ctrip.business.basic.BasicOrderCancelResponse"; a name without "Request"
        // returns null and dispatch moves to its next route.
        final int index = requestClassName.lastIndexOf("Request");
        if (index == -1) {
            return null;
        }
        final String className = String.valueOf(requestClassName.substring(0, index)) + "Response";
        try {
            final Class<?> clazz = Thread.currentThread().getContextClassLoader().loadClass(className);
            // The class needs an accessible no-arg constructor and must be a CtripBusinessBean; a
            // missing class, failed construction or failed cast is caught below and yields null.
            final Object object = clazz.newInstance();
            final String newServiceCode = ((CtripBusinessBean)object).getRealServiceCode();
            // The case-insensitive comparison means only a response class whose own code matches
            // the request's is cached and returned; a mismatch falls through to null.
            if (newServiceCode.equalsIgnoreCase(serviceCode)) {
                ReflectiveServiceDispatcher.classCache.put(newServiceCode, clazz);
                return clazz;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ServiceResult dispatch(final ServiceRequest request) {
        ServiceResult result = null;
        final String serviceCode = request.getRequestEntity().getRealServiceCode();
        // Only the first six characters feed the ServiceEntityType lookups, so "21000101" gives
        // 210001; a code shorter than six characters throws StringIndexOutOfBoundsException.
        final int code = Integer.parseInt(serviceCode.substring(0, 6));
        Class<?> clazz = this.findResponseClass(request.getRequestEntity().getClass().getName(), serviceCode);
        if (clazz == null) {
            clazz = ServiceEntityType.getClass(code);
        }
        if (clazz != null) {
            result = ResponseParser.parse(request, clazz);
        }
        else {
            // Falls back to a handler method of this class named by the service type
            final String methodName = ServiceEntityType.getMethodName(code);
            try {
                // getMethod finds only a public method whose parameter type is exactly the
                // request's runtime class; a NoSuchMethodException is caught and ends in the 91002
                // result.
                final Method method = ReflectiveServiceDispatcher.instance.getClass().getMethod(methodName, request.getClass());
                if (method != null) {
                    // A successful invoke returns the handler's result directly, bypassing the
                    // error result built below.
                    return (ServiceResult)method.invoke(ReflectiveServiceDispatcher.instance, request);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            result = ServiceResult.create();
            result.setResultCode("1");
            result.setErrorCode(91002);
            result.setErrorMessage(ErrorMessageProvider.getMessage(91002));
        }
        return result;
    }
}
