// Stand-in for kotlin.NotImplementedError under its obfuscated name (the real one is final): an Error with a message.
package p;

public class g extends Error {
    public g(String message) {
        super(message);
    }
}
