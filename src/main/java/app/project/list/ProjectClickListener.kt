/*
 * Routes a tap on a project row to one of the adapter's three optional callbacks, chosen by code.
 */
package app.project.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Click on a row of the project list: code 0 is the preview (row tap), 1 the open button, 2 the
 * edit button. Hands the row's project to the adapter's matching callback.
 */
class ProjectClickListener(
    private val code: Int,
    private val holder: RecyclerView.ViewHolder,
    private val adapter: ProjectListAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The holder's adapter position is read at tap time; when projectAt gives null, nothing is
        // invoked.
        val project = adapter.projectAt(holder.adapterPosition) ?: return
        // Any code other than 0 or 1 reaches onEditClick, and a null callback means the tap does
        // nothing.
        when (code) {
            0 -> adapter.onProjectClick
            1 -> adapter.onOpenClick
            else -> adapter.onEditClick
        }?.invoke(project)
    }
}
