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
import q.a.b.h.c;

public final class FileModuleDefinition extends Lambda implements Function1 {
  public static final FileModuleDefinition INSTANCE = new FileModuleDefinition();

  public FileModuleDefinition() {
    super(1);
  }

  /**
   * Adds five c.Single entries: two MediaFileManager entries that differ only by qualifier, then
   * FilePathUtil, FileHelper and ContextHolder without a qualifier.
   */
  @Override
  public Object invoke(Object receiver) {
    q.a.b.l.a receiver2 = (q.a.b.l.a) receiver;
    Intrinsics.checkNotNullParameter(receiver2, "$receiver");
    // "local" pairs MediaFileManager with LocalMediaRepository. The same type under "remote" gets
    // the stub, so the qualifier is the only thing that tells them apart.
    q.a.b.n.b qualifier = CoroutineUtils.named("local");
    MediaRepositoryDefinition mediaRepositoryDefinition = MediaRepositoryDefinition.INSTANCE;
    q.a.b.p.b scope = receiver2.a;
    // Each entry takes its own options object from receiver2.a(false, false).
    q.a.b.h.d options =
        receiver2.a(false, false);
    EmptyList list = EmptyList.INSTANCE;
    q.a.b.p.b.a(scope, new q.a.b.h.a(scope, Reflection.getOrCreateKotlinClass(MediaFileManager.class), qualifier, mediaRepositoryDefinition, c.Single, list, options, null, null, 384), false, 2);
    // Under "remote", copyMedia and deleteFile always throw.
    q.a.b.n.b qualifier2 = CoroutineUtils.named("remote");
    StubRepositoryDefinition stubRepositoryDefinition = StubRepositoryDefinition.INSTANCE;
    q.a.b.p.b scope2 = receiver2.a;
    q.a.b.h.d options2 =
        receiver2.a(false, false);
    EmptyList list2 = EmptyList.INSTANCE;
    q.a.b.p.b.a(scope2, new q.a.b.h.a(scope2, Reflection.getOrCreateKotlinClass(MediaFileManager.class), qualifier2, stubRepositoryDefinition, c.Single, list2, options2, null, null, 384), false, 2);
    FilePathUtilDefinition filePathUtilDefinition = FilePathUtilDefinition.INSTANCE;
    q.a.b.p.b scope3 = receiver2.a;
    q.a.b.h.d options3 =
        receiver2.a(false, false);
    EmptyList list3 = EmptyList.INSTANCE;
    q.a.b.p.b.a(scope3, new q.a.b.h.a(scope3, Reflection.getOrCreateKotlinClass(FilePathUtil.class), null, filePathUtilDefinition, c.Single, list3, options3, null, null, 384), false, 2);
    FileHelperDefinition fileHelperDefinition = FileHelperDefinition.INSTANCE;
    q.a.b.p.b scope4 = receiver2.a;
    q.a.b.h.d options4 =
        receiver2.a(false, false);
    EmptyList list4 = EmptyList.INSTANCE;
    q.a.b.p.b.a(scope4, new q.a.b.h.a(scope4, Reflection.getOrCreateKotlinClass(FileHelper.class), null, fileHelperDefinition, c.Single, list4, options4, null, null, 384), false, 2);
    ContextHolderDefinition contextHolderDefinition = ContextHolderDefinition.INSTANCE;
    q.a.b.p.b scope5 = receiver2.a;
    q.a.b.h.d options5 =
        receiver2.a(false, false);
    EmptyList list5 = EmptyList.INSTANCE;
    q.a.b.p.b.a(
        scope5,
        new q.a.b.h.a(
            scope5,
            Reflection.getOrCreateKotlinClass(ContextHolder.class),
            null,
            contextHolderDefinition,
            c.Single,
            list5,
            options5,
            null,
            null,
            384),
        false,
        2);
    return Unit.INSTANCE;
  }
}
