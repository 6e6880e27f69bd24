// Compile-time stand-in for the support library's Fragment: ARouter's route processor (arouter-compiler) looks the type up.
package android.support.v4.app;

public class Fragment {
}
