/*
 * Hosts the navigation graph and passes the launching intent's extras to its start destination,
 * once the layout holding the navigation container exists.
 */
package com.fenvivo.ui.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.navigation.Navigation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;

import com.fenvivo.R;

public final class MainActivity extends AppCompatActivity {
    public MainActivity() {
        super(R.layout.main_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This call inflates the layout given to the constructor, so the container lookup below
        // must come after it.
        super.onCreate(savedInstanceState);
        NavController controller = Navigation.findNavController(this, R.id.fragment_container);
        Intent intent = getIntent();
        controller.setGraph(R.navigation.nav_graph, intent.getExtras());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
