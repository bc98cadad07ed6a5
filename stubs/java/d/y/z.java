// Stand-in for the obfuscated name of a served library's null check.
package d.y;

public class z {
    public static Object a(Object reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
