/*
 * Checks how ProjectListAdapter groups projects by attaching it to a real RecyclerView, laying
 * that out, and then reading the text of each row that was created. The first project in
 * getProjects() is treated as the current one and sits under the "Current project" header. Any
 * further projects follow an "Other projects" header. Rows come from either a header layout or a
 * project layout, and show() tells them apart by the view ids they hold.
 */
package app.project.list;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivo.R;
import com.fenvivo.models.Kind;
import com.fenvivo.models.Project;
import com.fenvivo.models.Viewport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The project list's grouping: the current project under its header, the others under theirs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProjectListAdapterTest {
    private RecyclerView list;
    private ProjectListAdapter adapter;

    @Before
    public void setUp() {
        // The app theme wraps the context so that the row layouts' theme attributes resolve when
        // they are inflated.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        adapter = new ProjectListAdapter(context);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    private static Project project(String title) {
        // The id is the lower-cased title and every timestamp is zero, which is why the date
        // checked below reads as the start of the epoch.
        return new Project(title.toLowerCase(), title, null, 0L, 0L, 0L, new Viewport(Kind.Vertical), false,
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    }

    /** Shows the projects and returns each row's header or title. */
    private List<String> show(Project... projects) {
        adapter.getProjects().clear();
        adapter.getProjects().addAll(Arrays.asList(projects));
        adapter.notifyDataSetChanged();
        // An exact 20000 px height makes the list lay out every row at once; this matters because
        // only attached children are read back below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.header_text) != null ? row.findViewById(R.id.header_text)
                    : row.findViewById(R.id.tv_video_item_title);
            rows.add(text.getText().toString());
        }
        return rows;
    }

    @Test
    public void currentProjectAndOtherProjectsHaveTheirHeaders() {
        // Counting the two headers, child 1 is the current project's row and child 4 is the last
        // other project's row.
        assertEquals(Arrays.asList("Current project", "A", "Other projects", "B", "C"),
                show(project("A"), project("B"), project("C")));
        // the current project is opened with Back, not with a button
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.open_button).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(4).findViewById(R.id.open_button).getVisibility());
        assertEquals("Jan 1, 1970", ((TextView) list.getChildAt(4).findViewById(R.id.tv_video_item_description))
                .getText().toString());
    }

    @Test
    public void aSingleProjectHasNoOtherProjectsHeader() {
        assertEquals(Arrays.asList("Current project", "A"), show(project("A")));
        // With no projects, not even the current project's header is shown.
        assertEquals(Arrays.asList(), show());
    }
}
