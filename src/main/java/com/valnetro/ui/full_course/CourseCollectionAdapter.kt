/*
 * Supplies one tab page per entry in tags, each a new FullCoursesFragment whose courseType
 * argument is that tag, titled by the entry at the same position in names.
 */
package com.valnetro.ui.full_course

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import java.util.ArrayList

class CourseCollectionAdapter(val fm: FragmentManager, val tags: ArrayList<String>, val names: ArrayList<String>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = tags.size

    override fun getItem(i: Int): Fragment {
        val fragment = FullCoursesFragment()

        fragment.arguments = Bundle().apply {
            putString("courseType", tags[i])

        }
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        // names and tags are read by the same index, so they must stay in step.
        return names[position]
    }
}
