// Stand-in for the file-picker library's picker activity (the code never names it; named here): the target of the picker intent. It holds no media to pick, so started for real it returns RESULT_CANCELED; in a run the host answers the intent with "MEDIA_FILES".
package f.h.a;

import android.app.Activity;
import android.os.Bundle;

public class FilePickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
