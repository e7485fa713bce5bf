/*
 * Declares an empty response type that holds no fields and decodes nothing.
 */
package com.Message;

public class Msg_QueryGoodsCommentInfoResponse {
}
