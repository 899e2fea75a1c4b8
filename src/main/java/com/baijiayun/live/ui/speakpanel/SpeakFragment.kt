/*
 * Keeps positionHelper.speakItems, every panel item whether in the container or on the main
 * screen, and lays the container out in rank order. It reacts to RouterViewModel LiveData observed
 * with the view's lifecycle: room entry adds a teacher's own item and starts SpeakViewModel, media
 * changes add, update or drop remote items, and presenter changes reorder. Each item also observes
 * the fragment's lifecycle so it stops while the screen is stopped.
 */
package com.baijiayun.live.ui.speakpanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.live.ui.R
import com.baijiayun.live.ui.activity.LiveRoomRouterListener
import com.baijiayun.live.ui.base.RouterViewModel
import com.baijiayun.live.ui.removeSwitchableFromParent
import com.baijiayun.live.ui.speakerlist.item.LocalItem
import com.baijiayun.live.ui.speakerlist.item.RemoteItem
import com.baijiayun.live.ui.speakerlist.item.SpeakItem
import com.baijiayun.live.ui.speakerlist.item.Switchable
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.models.imodels.IMediaModel

/** The speakers' panel: an item for each user whose audio/video plays, the presenter first. */
class SpeakFragment : Fragment() {
    /**
     * Set by the activity as the fragment attaches; null means no own item is added.
     */
    var routerListener: LiveRoomRouterListener? = null
    val positionHelper = PositionHelper()
    /**
     * Created on first use, after onViewCreated, because its factory reads routerViewModel.
     */
    val speakViewModel by lazy { SpeakFragmentSpeakViewModelClosure(this)() }
    lateinit var routerViewModel: RouterViewModel
    private lateinit var container: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.live_fragment_speak, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        container = view.findViewById(R.id.live_speak_list)
        positionHelper.container = container
        // The activity's instance; the default factory could not build one, since it needs a room,
        // so the activity must make it first.
        routerViewModel = ViewModelProvider(requireActivity()).get(RouterViewModel::class.java)
        // LiveData gives its latest value to each new observer, so a recreated view replays room
        // entry and the main screen.
        val owner = viewLifecycleOwner
        with(routerViewModel) {
            actionNavigateToMain.observe(owner, SpeakFragmentNavigateToMainObserverClosure(this@SpeakFragment)())
            pptViewReady.observe(owner, SpeakFragmentPptViewObserverClosure(this@SpeakFragment)())
            notifyRemotePlayableChanged.observe(owner, SpeakFragmentRemotePlayableObserverClosure(this@SpeakFragment)())
            notifyPresenterChange.observe(owner, SpeakFragmentPresenterChangeObserverClosure(this@SpeakFragment)())
            switch2SpeakList.observe(owner, SpeakFragmentSwitch2SpeakObserverClosure(this@SpeakFragment)())
            classEnd.observe(owner, SpeakFragmentClassEndObserverClosure(this@SpeakFragment)())
            kickOut.observe(owner, SpeakFragmentKickOutObserverClosure(this@SpeakFragment)())
        }
    }

    /** The room is entered: a teacher's own camera joins the panel. */
    fun initSuccess() {
        // The none check keeps a replayed room entry from adding a second own item.
        if (routerListener?.liveRoom?.currentUser?.type == LPConstants.LPUserType.Teacher && positionHelper.speakItems.none { it is LocalItem }) {
            addItem(createLocalPlayableItem())
        }
    }

    fun showClassEnd() {
        positionHelper.speakItems.forEach {
            if (it is LifecycleObserver) lifecycle.removeObserver(it)
            removeSwitchableFromParent(it)
        }
        positionHelper.speakItems.clear()
        requireView().findViewById<View>(R.id.live_tv_class_end).visibility = View.VISIBLE
    }

    fun notifyRemotePlayableChange(media: IMediaModel?) {
        media ?: return
        // Only a RemoteItem counts as found.
        val item = positionHelper.speakItems.find { it.identity == media.user.userId } as? RemoteItem
        if (item == null) {
            if (media.isAudioOn || media.isVideoOn) addItem(createRemotePlayableItem(media))
            return
        }
        item.media = media
        // Example: media with audio and video off for a non-presenter drops its item; the
        // presenter's stays, being kept alive.
        if (!item.hasAudio() && !item.hasVideo() && !item.isKeepAlive()) {
            lifecycle.removeObserver(item)
            removeSwitchableFromParent(item)
            positionHelper.speakItems.remove(item)
        }
    }

    /** Marks the presenter's item and moves it to the front of the panel. */
    fun notifyPresenterChange(presenter: Pair<String, IMediaModel>) {
        positionHelper.presenterId = presenter.first
        // Only the presenter's remote item is kept alive; a former presenter loses it here.
        positionHelper.speakItems.forEach { if (it is RemoteItem) it.keepAlive = it.identity == presenter.first }
        val item = positionHelper.speakItems.find { it.identity == presenter.first }
        if (item == null) {
            addItem(createRemotePlayableItem(presenter.second).also { it.keepAlive = true })
        } else if (item.view.parent === container) {
            container.removeView(item.view)
            addSwitchable(item, positionHelper.getItemSwitchBackPosition(item))
        }
    }

    fun addSwitchable(switchable: Switchable, position: Int) {
        val size = resources.getDimensionPixelSize(R.dimen.live_speak_item_width)
        // Clamped: position 5 with three children adds at 3, the end.
        container.addView(switchable.view, position.coerceIn(0, container.childCount), LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun addItem(item: SpeakItem) {
        // Listed first so its index, the last, breaks ties in getItemSwitchBackPosition.
        positionHelper.speakItems.add(item)
        if (item is LifecycleObserver) lifecycle.addObserver(item)
        addSwitchable(item, positionHelper.getItemSwitchBackPosition(item))
    }

    private fun createLocalPlayableItem() = LocalItem(requireContext(), SpeakFragmentCreateLocalPlayableItemClosure(this))

    private fun createRemotePlayableItem(media: IMediaModel) =
        RemoteItem(requireContext(), media, SpeakFragmentCreateRemotePlayableItemClosure(this))

    /** Orders the panel: the presenter, then the current user's own item, then the others as they came. */
    class PositionHelper {
        // Set once the main screen is ready; until then no item ranks as the current user's.
        var routerListener: LiveRoomRouterListener? = null
        var presenterId: String? = null
        var container: ViewGroup? = null
        val speakItems = ArrayList<SpeakItem>()

        // presenterId is tested first, so a current user who presents ranks 0.
        private fun rank(item: SpeakItem) = when (item.identity) {
            presenterId -> 0
            routerListener?.liveRoom?.currentUser?.userId -> 1
            else -> 2
        }

        /** Where the item goes in the panel: after the items shown there that come before it. */
        fun getItemSwitchBackPosition(item: SpeakItem): Int {
            val order = compareBy<SpeakItem> { rank(it) }.thenBy { speakItems.indexOf(it) }
            // Counts only items in the container, so ones on the main screen take no slot.
            // Example: A, B, C added in that order, all rank 2, B on the main screen: sending B
            // back counts A only, so it goes to 1.
            return speakItems.count { it !== item && it.view.parent === container && order.compare(it, item) < 0 }
        }
    }
}
