// Stand-in for the vendor's live SDK constants (com.baijiayun.livecore.context.LPConstants): the user and room types.
package com.baijiayun.livecore.context;

public class LPConstants {

    public enum LPUserType {
        Student, Teacher, Assistant;

        /** The role number of an enter-room token: 0 student, 1 teacher, 2 assistant. */
        public static LPUserType from(int role) {
            return role > 0 && role < values().length ? values()[role] : Student;
        }
    }

    public enum LPRoomType {
        Multi, OneOnOne
    }
}
