package host;

/**
 * The test JVM's system class loader. Outside Robolectric's sandbox android.os.Build cannot start
 * (its natives are not there), and RxJava reads it through the system class loader to tell whether
 * it runs on Android; hiding it lets RxJava take the answer "not Android" it takes on a plain JVM.
 */
public class HostClassLoader extends ClassLoader {

    public HostClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("android.os.Build")) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}
