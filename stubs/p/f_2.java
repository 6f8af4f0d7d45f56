// Stand-in for kotlin.NoWhenBranchMatchedException under its obfuscated name; it is the real exception.
package p;

public class f_2 extends kotlin.NoWhenBranchMatchedException {
    public f_2() {
        super();
    }
}
