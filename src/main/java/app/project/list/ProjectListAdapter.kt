/*
 * Shows projects in a RecyclerView with two header rows: the first project sits under a
 * current-project header and the rest under an other-projects header. getItemViewType,
 * getItemCount and projectAt share one position layout that maps rows to indexes in the projects
 * list. onBindViewHolder fills each project row with its title, creation date and either a cover
 * image or a viewport ratio icon. The preview, open and edit controls get ProjectClickListener
 * instances with codes 0, 1 and 2. Callers fill projects and set the three public callback
 * properties.
 */
package app.project.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenvivo.R
import com.fenvivo.models.Project
import com.fenvivo.models.Kind
import java.util.Date

// The build's Kotlin compiler reports the standard bound as violated for every adapter after the
// first one it reads (a compiler quirk of the Maven run); the type argument is RecyclerView.ViewHolder itself.
@Suppress("UPPER_BOUND_VIOLATED")
class ProjectListAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Project rows keep no view fields; each bind looks its views up again.
     */
    inner class ProjectViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a header layout without header_text fail as soon as the holder is created.
         */
        val headerText: TextView = itemView.findViewById(R.id.header_text)!!
    }

    /**
     * Index 0 is shown as the current project and every later index is shown under the second
     * header.
     */
    val projects = mutableListOf<Project>()

    var onProjectClick: ((project: Project) -> Unit)? = null
    var onOpenClick: ((project: Project) -> Unit)? = null
    var onEditClick: ((project: Project) -> Unit)? = null

    // Position 0 heads the current project and position 2 heads the other projects;
    // every other position shows a project.
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Type 0 is the current header, type 1 is the other header and type 2 is a project
            // row. Position 1 therefore returns 2 for the current project.
            0 -> 0
            1 -> 2
            2 -> 1
            else -> 2
        }
    }

    /**
     * An empty list shows no rows, not even headers. The second header counts only when there are
     * at least two projects. Example: three projects give 3 + 1 + 1 = 5 rows.
     */
    override fun getItemCount(): Int {
        if (projects.isNotEmpty()) {
            val size = projects.size + 1
            return if (projects.size > 1) {
                size + 1
            } else size
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both header types, 0 and 1, use one layout, and only type 2 gets the project item
        // layout.
        return if (viewType != 2) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.header_item_manage_video, parent, false)
            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_manage_video, parent, false)
            ProjectViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            // Both headers share one holder class, so the text is chosen from the position's view
            // type.
            when (getItemViewType(position)) {
                0 -> holder.headerText.setText(R.string.current_project)
                1 -> holder.headerText.setText(R.string.other_projects)
            }
        } else if (holder is ProjectViewHolder) {
            // projectAt returns null for header positions, so a project holder there is left
            // unbound.
            projectAt(position)?.run {
                val itemView = holder.itemView
                itemView.findViewById<TextView>(app.binding.ItemIds.tv_video_item_title)!!.text =
                    title
                itemView.findViewById<TextView>(app.binding.ItemIds.tv_video_item_description)!!.text =
                    DateFormats.DATE_FORMAT.format(Date(createdAt))
                // The current project row hides the open button and removes the edit button's
                // start margin. The else branch restores both because views are recycled between
                // rows. holder.adapterPosition is -1 while a change is pending, which falls into
                // the else branch.
                if (holder.adapterPosition == 1) {
                    itemView.findViewById<Button>(app.binding.ItemIds.open_button)!!.visibility =
                        View.GONE
                    (itemView.findViewById<Button>(app.binding.ItemIds.edit_button)!!.layoutParams as ConstraintLayout.LayoutParams).marginStart =
                        0
                } else {
                    itemView.findViewById<Button>(app.binding.ItemIds.open_button)!!.visibility =
                        View.VISIBLE
                    (itemView.findViewById<Button>(app.binding.ItemIds.edit_button)!!.layoutParams as ConstraintLayout.LayoutParams).marginStart =
                        itemView.resources.getDimensionPixelSize(R.dimen.manage_video_item_buttons_margin)
                }
                // A cover reference takes precedence over the ratio icon.
                if (coverMediaRef != null) {
                    itemView.findViewById<ImageView>(app.binding.ItemIds.preview)!!.also { view ->
                        val padding =
                            holder.itemView.resources.getDimensionPixelSize(R.dimen.manage_video_item_cover_padding)
                        view.setPadding(padding, padding, padding, padding)
                        // first throws NoSuchElementException when no media item has the cover id.
                        // Caching is off both in memory and on disk, so each bind reloads the
                        // image from its uri.
                        media.first { item -> item.id == coverMediaRef }.also { item ->
                            Glide.with(holder.itemView).load(item.uri)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .fitCenter()
                                .into(view)
                        }
                    }
                } else {
                    itemView.findViewById<ImageView>(app.binding.ItemIds.preview)!!.also { view ->
                        view.setPadding(0, 0, 0, 0)
                        when (viewport.kind) {
                            Kind.Horizontal -> view.setImageResource(
                                R.drawable.ic_ratio_horizontal
                            )
                            Kind.Vertical -> view.setImageResource(
                                R.drawable.ic_ratio_vertical
                            )
                            Kind.OldSchoolTV -> view.setImageResource(R.drawable.ic_ratio_old_school_tv)
                            Kind.Square -> view.setImageResource(R.drawable.ic_ratio_square)
                        }
                    }
                }
                // Listeners are set again on every bind and get the holder and this adapter
                // instead of a captured project.
                itemView.findViewById<ImageView>(app.binding.ItemIds.preview)!!
                    .setOnClickListener(ProjectClickListener(0, holder, this@ProjectListAdapter))
                itemView.findViewById<Button>(app.binding.ItemIds.open_button)!!
                    .setOnClickListener(ProjectClickListener(1, holder, this@ProjectListAdapter))
                itemView.findViewById<Button>(app.binding.ItemIds.edit_button)!!
                    .setOnClickListener(ProjectClickListener(2, holder, this@ProjectListAdapter))
            }
        }
    }

    // Position 1 shows the first project; positions after the second header show the rest.
    fun projectAt(adapterPosition: Int): Project? {
        return when {
            // Example: with three projects, position 1 gives projects[0], and positions 3 and 4
            // give projects[1] and projects[2].
            adapterPosition == 1 -> projects[0]
            adapterPosition > 2 -> projects[adapterPosition - 2]
            else -> null
        }
    }
}
