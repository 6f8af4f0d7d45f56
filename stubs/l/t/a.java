// Stand-in for androidx.navigation.ActionOnlyNavDirections under its obfuscated name: hands on to the real (final) class.
package l.t;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;

public final class a implements n_2 {
    private final ActionOnlyNavDirections directions;

    public a(int actionId) {
        this.directions = new ActionOnlyNavDirections(actionId);
    }

    @Override
    public Bundle a() {
        return directions.getArguments();
    }

    @Override
    public int b() {
        return directions.getActionId();
    }
}
