/*
 * Runs the live room screen: it builds or reuses the shared RouterViewModel that owns the
 * LiveRoom, enters the room once, and turns room events into LiveData values the panels observe.
 * SpeakFragment gets routerListener as it attaches, and the main screen is posted through
 * pptViewReady once the room is entered. A teacher's toolbox opens the roll-call dialog, whose
 * status lives in the view model while this activity counts the roll call and its cool-down on a
 * main-thread handler.
 */
package com.baijiayun.live.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.live.ui.R
import com.baijiayun.live.ui.base.BaseViewModelFactory
import com.baijiayun.live.ui.base.RouterViewModel
import com.baijiayun.live.ui.pptpanel.MyPadPPTView
import com.baijiayun.live.ui.speakerlist.item.Switchable
import com.baijiayun.live.ui.speakpanel.SpeakFragment
import com.baijiayun.live.ui.toolbox.ToolboxWindow
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPRoomRollCallResultModel
import com.baijiayun.livecore.models.LPSignEnterRoomModel
import com.baijiayun.liveuibase.toolbox.rollcall.AdminRollCallDialogFragment
import com.baijiayun.liveuibase.toolbox.rollcall.RollCallStatus
import io.reactivex.disposables.CompositeDisposable

/**
 * The live room screen: the main screen, the speakers' panel over it, and for a teacher the toolbox. It enters the
 * room for the user of the LPSignEnterRoomModel in EXTRA_ENTER_ROOM and hands what the room sends to its panels.
 */
open class LiveRoomBaseActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_ENTER_ROOM = "enter_room_model"
        /** Seconds after a roll call's result before another may start. */
        const val ROLL_CALL_COOL_DOWN = 10
    }

    lateinit var routerViewModel: RouterViewModel
    private lateinit var pptView: MyPadPPTView
    private val disposables = CompositeDisposable()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The dialog now shown; onDismissRollCall sets it back to null, so ticks stop updating a
     * closed dialog.
     */
    private var rollCallDialog: AdminRollCallDialogFragment? = null
    private var rollCallResult: LPRoomRollCallResultModel? = null
    /**
     * Seconds left in the roll call or cool-down; a dialog opened mid-count starts from it.
     */
    private var rollCallCountDown = 0

    val routerListener: LiveRoomRouterListener = object : LiveRoomRouterListener {
        override val liveRoom: LiveRoom get() = routerViewModel.liveRoom
        override var rollCallStatus: RollCallStatus?
            get() = routerViewModel.rollCallStatus
            set(value) {
                // A null status is stored as None, since the view model's field is not nullable.
                routerViewModel.rollCallStatus = value ?: RollCallStatus.None
            }

        override fun onDismissRollCall() {
            // A roll call still at Start was never begun, so closing the dialog returns it to
            // None; Going and CoolDown keep running.
            if (rollCallStatus == RollCallStatus.Start) rollCallStatus = RollCallStatus.None
            // Lets this run after the activity's state is saved without throwing.
            rollCallDialog?.dismissAllowingStateLoss()
            rollCallDialog = null
        }

        override fun switchToMainScreen(switchable: Switchable) = pptView.switchToMain(switchable)
    }

    /** Counts the roll call (Going) or its cool-down down by a second. */
    private val rollCallTick = object : Runnable {
        override fun run() {
            rollCallCountDown--
            val going = routerViewModel.rollCallStatus == RollCallStatus.Going
            rollCallDialog?.setRollCallCountDown(rollCallCountDown, going)
            // Example: a cool-down of 10 ticks down to 0 over ten seconds and then sets End; a
            // Going count stops at 0 and stays Going until the result starts the cool-down.
            if (rollCallCountDown > 0) handler.postDelayed(this, 1000)
            else if (!going) routerViewModel.rollCallStatus = RollCallStatus.End
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.LiveRoomTheme)
        // Registered before super.onCreate so that a SpeakFragment restored there after recreation
        // also gets the listener when it attaches.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is SpeakFragment) fragment.routerListener = routerListener
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_activity_live_room)
        val model = intent.getSerializableExtra(EXTRA_ENTER_ROOM) as LPSignEnterRoomModel
        // The factory runs only when the activity has no RouterViewModel yet, so a recreated
        // screen keeps the same LiveRoom.
        routerViewModel = ViewModelProvider(this, BaseViewModelFactory { RouterViewModel(LiveRoom(model)) })
            .get(RouterViewModel::class.java)
        val liveRoom = routerViewModel.liveRoom
        pptView = findViewById(R.id.live_ppt_view)
        pptView.routerViewModel = routerViewModel
        findViewById<View>(R.id.live_toolbox).apply {
            visibility = if (liveRoom.currentUser.type == LPConstants.LPUserType.Teacher) View.VISIBLE else View.GONE
            setOnClickListener { showToolbox(it) }
        }
        disposables.addAll(
            liveRoom.observableOfClassEnd.subscribe { routerViewModel.classEnd.value = Unit },
            liveRoom.observableOfKickOut.subscribe {
                routerViewModel.kickOut.value = Unit
                Toast.makeText(this, R.string.live_kick_out, Toast.LENGTH_LONG).show()
                finish()
            },
            liveRoom.toolBoxVM.observableOfRollCallStart.subscribe { showRollCallCountDown(RollCallStatus.Going, it) },
            liveRoom.toolBoxVM.observableOfRollCallResult.subscribe {
                rollCallResult = it
                rollCallDialog?.lpRoomRollCallResultModel = it
                // A result replaces the Going count with a ROLL_CALL_COOL_DOWN count.
                showRollCallCountDown(RollCallStatus.CoolDown, ROLL_CALL_COOL_DOWN)
            })
        // On recreation SpeakFragment is restored and the room is already entered, so both happen
        // only on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.live_speak_container, SpeakFragment()).commit()
            liveRoom.enterRoom {
                routerViewModel.actionNavigateToMain.value = true
                routerViewModel.pptViewReady.value = pptView
            }
        } else if (routerViewModel.actionNavigateToMain.value == true) {
            routerViewModel.pptViewReady.value = pptView
        }
    }

    private fun showToolbox(anchor: View) {
        ToolboxWindow(this, routerViewModel).apply {
            setClickListener(object : ToolboxWindow.OnClickListener {
                // The timer, answerer and red packet have no screens in this app.
                override fun onTimerClick() {}
                override fun onAnswererClick() {}
                override fun onRedPacketClick() {}
                override fun onRollCallClick() = showRollCall()
            })
        }.show(anchor)
    }

    private fun showRollCall() {
        // Only a fresh roll call moves to Start; a Going or CoolDown one is shown as it stands.
        if (routerViewModel.rollCallStatus == RollCallStatus.None) routerViewModel.rollCallStatus = RollCallStatus.Start
        rollCallDialog = AdminRollCallDialogFragment().apply {
            setRouterListener(routerListener)
            lpRoomRollCallResultModel = rollCallResult
            duration = rollCallCountDown
            show(supportFragmentManager, "rollCall")
        }
    }

    private fun showRollCallCountDown(status: RollCallStatus, seconds: Int) {
        // Removing the pending tick first keeps a single countdown running when a start or result
        // arrives mid-count.
        handler.removeCallbacks(rollCallTick)
        routerViewModel.rollCallStatus = status
        rollCallCountDown = seconds
        rollCallDialog?.showRollCallState(status, seconds)
        handler.postDelayed(rollCallTick, 1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        handler.removeCallbacksAndMessages(null)
        // On a configuration change the view model and its room survive, so the room is quit only
        // when finishing.
        if (isFinishing) routerViewModel.liveRoom.quitRoom()
    }
}
