/*
 * Shows a bottom sheet listing the distinct people found in a list of Chat entries and reports the
 * chosen person's name to a listener. newInstance stores the chat list and listener in companion
 * fields shared by every instance, so it has to run before the dialog reaches onActivityCreated.
 * onCreateView inflates the layout into v, then onActivityCreated groups the chats by personName
 * and either picks the only person at once or binds a PersonAdapter to the RecyclerView.
 */
package com.valnetro.ui.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.model.Chat
import com.valnetro.ui.base.ClickListerner
import com.valnetro.ui.customWidjets.BlinkingImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CharacterListDialog : BottomSheetDialogFragment() {
    var TAG: String = CharacterListDialog::class.java.simpleName
    private lateinit var v: View
    private lateinit var personAdapter: PersonAdapter

    companion object {
        /**
         * Companion fields hold one value for the whole class, so each newInstance call replaces
         * what any existing dialog will read.
         */
        private var chatList: List<Chat>? = null
        lateinit var personSelectedListerner: PersonSelectedListerner

        fun newInstance(
            chatList: List<Chat>,
            personSelectedListerner: PersonSelectedListerner
        ): CharacterListDialog {
            val dialog = CharacterListDialog()
            // Assigns the companion fields, not fields of the returned dialog.
            this.chatList = chatList
            this.personSelectedListerner = personSelectedListerner
            return dialog
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupPersonList()
    }

    private fun setupPersonList() {
        val personList = HashMap<String, Chat>()
        // Throws if newInstance has not set chatList first.
        val iterator = chatList!!.iterator()
        while (iterator.hasNext()) {
            val model = iterator.next()
            // Keeps the first chat seen for each name: chats from A, B, A leave two entries, A's
            // first chat and B's.
            if (!personList.containsKey(model.personName))
                personList[model.personName] = model
        }
        // With no chats the RecyclerView gets no adapter and the sheet stays empty.
        if (!personList.isEmpty())
            populateData(personList)
    }

    // A single distinct person is selected right away; otherwise the list is shown.
    private fun populateData(personList: HashMap<String, Chat>) {
        if (personList.values.toMutableList().size == 1) {
            personSelectedListerner.onPersonClick(personList.values.toMutableList()[0].personName)
            dismiss()
        } else {
            // The adapter's order is the HashMap's iteration order, not the order of chatList.
            personAdapter =
                PersonAdapter(activity!!,
                    personList.values.toMutableList(),
                    object : ClickListerner {
                        override fun onClick(pos: Int) {
                            // Rebuilding the list from the same unchanged map gives the same order
                            // the adapter received, so pos picks the tapped person.
                            personSelectedListerner.onPersonClick(personList.values.toMutableList()[pos].personName)
                            dismiss()
                        }
                        override fun onClick(pos: Int, iconImageView: BlinkingImageView) {
                        }
                    })
            // v is set in onCreateView, which runs before onActivityCreated calls this.
            v.findViewById<RecyclerView>(R.id.characterList).apply {
                adapter = personAdapter
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.fragment_character_list_dialog, container, false)
        return v
    }
}
