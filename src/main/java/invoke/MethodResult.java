/*
 * Mutable pair of a method name and its argument array, filled through setters. toString quotes
 * the name and prints the arguments with Arrays.toString, for example
 * MethodResult{methodName='run', args=[1, a]}.
 */
package invoke;

import java.util.Arrays;

public class MethodResult {
    public String methodName;
    public Object[] args;

    public Object[] getArgs() {
        return args;
    }

    public String getMethodName() {
        return methodName;
    }

    @Override
    public String toString() {
        return "MethodResult{" +
                "methodName='" + methodName + '\'' +
                ", args=" + Arrays.toString(args) +
                '}';
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }
}
