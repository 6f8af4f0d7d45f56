/*
 * Fills a Koin module with the file-layer bindings. Each block builds a BeanDefinition from the
 * root scope, a target class, an optional qualifier, one of the definition lambdas in this package
 * and a fresh options object, then appends it to the module's definitions. FileModule hands
 * INSTANCE to CoroutineUtils.module to produce FILE_MODULE. Lookups resolve by class plus
 * qualifier, so the two MediaFileManager bindings are told apart only by the "local" and "remote"
 * qualifiers. The other three bindings are found with a null qualifier.
 */
package app.media.file;

import app.media.file.path.ContextHolder;
import app.media.file.path.FileHelper;
import app.media.file.path.FilePathUtil;
import app.media.store.MediaFileManager;
import app.timeline.coroutines.CoroutineUtils;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.Kind;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;

public final class FileModuleDefinition extends Lambda implements Function1 {
  public static final FileModuleDefinition INSTANCE = new FileModuleDefinition();

  public FileModuleDefinition() {
    super(1);
  }

  /**
   * Adds five Kind.Single entries: two MediaFileManager entries that differ only by qualifier, then
   * FilePathUtil, FileHelper and ContextHolder without a qualifier.
   */
  @Override
  public Object invoke(Object receiver) {
    Module receiver2 = (Module) receiver;
    Intrinsics.checkNotNullParameter(receiver2, "$receiver");
    // The qualifier is part of the lookup key, so a request for MediaFileManager must name "local"
    // or "remote" with the same string to match one of these entries.
    StringQualifier qualifier = CoroutineUtils.named("local");
    MediaRepositoryDefinition mediaRepositoryDefinition = MediaRepositoryDefinition.INSTANCE;
    // Every entry is bound to the module's root scope, so each Kind.Single binding yields one
    // shared instance there.
    Qualifier scope = receiver2.getRootScope();
    // Each entry takes its own options object from receiver2.makeOptions(false, false).
    Options options =
        receiver2.makeOptions(false, false);
    EmptyList list = EmptyList.INSTANCE;
    // Resolving MediaFileManager under "local" runs MediaRepositoryDefinition, which in turn needs
    // the FilePathUtil and Context bindings to be resolvable.
    ModuleKt.addDefinition(receiver2.getDefinitions(), new BeanDefinition(scope, Reflection.getOrCreateKotlinClass(MediaFileManager.class), qualifier, mediaRepositoryDefinition, Kind.Single, list, options, new Properties()));
    // Under "remote", copyMedia and deleteFile always throw.
    StringQualifier qualifier2 = CoroutineUtils.named("remote");
    StubRepositoryDefinition stubRepositoryDefinition = StubRepositoryDefinition.INSTANCE;
    Qualifier scope2 = receiver2.getRootScope();
    Options options2 =
        receiver2.makeOptions(false, false);
    EmptyList list2 = EmptyList.INSTANCE;
    ModuleKt.addDefinition(receiver2.getDefinitions(), new BeanDefinition(scope2, Reflection.getOrCreateKotlinClass(MediaFileManager.class), qualifier2, stubRepositoryDefinition, Kind.Single, list2, options2, new Properties()));
    // FilePathUtil is registered with no qualifier, which is how MediaRepositoryDefinition and
    // FileHelperDefinition find it through get(FilePathUtil.class, null, null).
    FilePathUtilDefinition filePathUtilDefinition = FilePathUtilDefinition.INSTANCE;
    Qualifier scope3 = receiver2.getRootScope();
    Options options3 =
        receiver2.makeOptions(false, false);
    EmptyList list3 = EmptyList.INSTANCE;
    ModuleKt.addDefinition(receiver2.getDefinitions(), new BeanDefinition(scope3, Reflection.getOrCreateKotlinClass(FilePathUtil.class), null, filePathUtilDefinition, Kind.Single, list3, options3, new Properties()));
    FileHelperDefinition fileHelperDefinition = FileHelperDefinition.INSTANCE;
    Qualifier scope4 = receiver2.getRootScope();
    Options options4 =
        receiver2.makeOptions(false, false);
    EmptyList list4 = EmptyList.INSTANCE;
    ModuleKt.addDefinition(receiver2.getDefinitions(), new BeanDefinition(scope4, Reflection.getOrCreateKotlinClass(FileHelper.class), null, fileHelperDefinition, Kind.Single, list4, options4, new Properties()));
    // Like FilePathUtil, ContextHolder draws its Context from the scope, so both bindings depend
    // on a Context being reachable from the root scope.
    ContextHolderDefinition contextHolderDefinition = ContextHolderDefinition.INSTANCE;
    Qualifier scope5 = receiver2.getRootScope();
    Options options5 =
        receiver2.makeOptions(false, false);
    EmptyList list5 = EmptyList.INSTANCE;
    ModuleKt.addDefinition(receiver2.getDefinitions(),
        new BeanDefinition(
            scope5,
            Reflection.getOrCreateKotlinClass(ContextHolder.class),
            null,
            contextHolderDefinition,
            Kind.Single,
            list5,
            options5,
            new Properties()));
    // The Function1 result is Unit; the useful work is the five entries added to receiver2's
    // definitions.
    return Unit.INSTANCE;
  }
}
