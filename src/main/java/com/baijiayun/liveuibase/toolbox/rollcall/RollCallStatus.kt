package com.baijiayun.liveuibase.toolbox.rollcall

/** A roll call: None before any, Start while picking its time, Going while students answer, CoolDown while
 * another is locked after the result, End when another may start. */
enum class RollCallStatus {
    None, Start, Going, CoolDown, End
}
