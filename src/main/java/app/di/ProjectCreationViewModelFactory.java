package app.di;

import app.media.store.ProjectRepository;
import app.project.creation.ProjectListViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds app.project.creation.ProjectListViewModel. That is a different class from the
 * app.projects.list ProjectListViewModel that ProjectListViewModelFactory builds, so check the package when
 * changing either.
 */
public final class ProjectCreationViewModelFactory extends Lambda implements Function2 {
	public static final ProjectCreationViewModelFactory INSTANCE = new ProjectCreationViewModelFactory();
	
	public ProjectCreationViewModelFactory() {
		super(2);
	}
	
	@Override
	public Object invoke(
    Object receiver,
    Object parameters
	)
	{
		q.a.b.p.a _receiver = (q.a.b.p.a) receiver;
		q.a.b.m.a _params = (q.a.b.m.a) parameters;
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");
		Intrinsics.checkNotNullParameter(_params, "it");
        return new ProjectListViewModel(_receiver.a(Reflection.getOrCreateKotlinClass(ProjectRepository.class), null, null));
	}
}
