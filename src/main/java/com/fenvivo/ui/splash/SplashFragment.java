/*
 * Shows the splash layout and decides where the app goes next. Once the activity exists, it
 * fetches SplashViewModel through the lazy loader and launches LoadSelectedProjectJob on the view
 * model's scope with the Default dispatcher. It then watches the LiveData that the job was given.
 * An Idle state navigates to the add-project screen, an OpenProject state opens the editor with
 * that state's project id, and any other state does nothing.
 */
package com.fenvivo.ui.splash;

import android.os.Bundle;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;

import androidx.fragment.app.Fragment;

import com.fenvivo.R;

import app.timeline.coroutines.CoroutineUtils;
import app.splash.SplashToEditorDirections;
import app.projects.selection.LoadSelectedProjectJob;
import app.projects.selection.SplashState;
import app.projects.selection.SplashViewModel;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class SplashFragment extends Fragment {

    public SplashFragment() {
        super(R.layout.fragment_splash);
    }

    /**
     * Resolved through SplashViewModelLoader, with this fragment as the view model store owner and
     * with no qualifier or parameters.
     */
    public final Lazy viewModelLazy = CoroutineUtils.lazy(LazyThreadSafetyMode.NONE, new SplashViewModelLoader(this, null, null));

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without an attached activity nothing is loaded and no navigation happens.
        if (getActivity() != null) {
            SplashViewModel splashViewModel = (SplashViewModel) viewModelLazy.getValue();
            // A new LiveData is created on each call and handed to the job. Observing it with the
            // view lifecycle owner stops delivery once the fragment's view is destroyed.
            MutableLiveData liveData = new MutableLiveData<>();
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(splashViewModel), Dispatchers.getDefault(), null,
                    new LoadSelectedProjectJob(liveData, splashViewModel), 2, null);
            liveData.observe(getViewLifecycleOwner(), new Observer<SplashState>() {
                @Override
                public void onChanged(SplashState splashState) {
                    if (splashState instanceof SplashState.Idle) {
                        NavHostFragment.findNavController(SplashFragment.this)
                            .navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action_splash_to_add_project));
                    } else if (splashState instanceof SplashState.OpenProject) {
                        NavHostFragment.findNavController(SplashFragment.this).navigate(new SplashToEditorDirections(((SplashState.OpenProject) splashState).projectId));
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
