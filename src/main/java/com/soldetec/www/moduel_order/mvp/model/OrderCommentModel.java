/*
 * Empty model for the order comment contract; it defines no requests.
 */
package com.soldetec.www.moduel_order.mvp.model;

import com.soldetec.www.moduel_order.mvp.contranct.OrderCommentContract;

public class OrderCommentModel implements OrderCommentContract.IOrderCommentModel {
}
