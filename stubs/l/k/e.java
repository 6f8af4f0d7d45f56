// Stand-in for androidx.databinding.DataBindingComponent under its obfuscated name; the layouts use no binding adapters, so it declares nothing.
package l.k;

public interface e {
}
