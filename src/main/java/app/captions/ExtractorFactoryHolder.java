package app.captions;

/**
 * Holds a single shared extractors factory.
 */
public final class ExtractorFactoryHolder {

  public static final ExtractorFactoryHolder INSTANCE = new ExtractorFactoryHolder();

  public static final f.g.a.b.z0.j_2 extractorsFactory;

  static {
    f.g.a.b.z0.f_2 factory = new f.g.a.b.z0.f_2();
    // Runs once in the static initializer, so every user shares this setting.
    factory.a(1);
    extractorsFactory = factory;
  }

}
