/*
 * Single-method callback that passes one int value to its implementer's ToTestView.
 */
package com.soldetec.www.module_dotesting.call;

//提供viewpage跳转的public接口
public interface TestViewpage {
    void ToTestView(int value);
}
