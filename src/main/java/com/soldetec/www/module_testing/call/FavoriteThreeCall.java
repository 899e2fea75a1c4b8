/*
 * Callback an adapter fires with a class id and a test type name.
 */
package com.soldetec.www.module_testing.call;

public interface FavoriteThreeCall {
    void getThreeData(String classId, String testTypeName);
}
