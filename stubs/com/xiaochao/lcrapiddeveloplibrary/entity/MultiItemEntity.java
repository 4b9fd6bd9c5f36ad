package com.xiaochao.lcrapiddeveloplibrary.entity;

/**
 * Stand-in for the library's base of list items of several kinds; the app's models only extend
 * it and call none of its members.
 */
public abstract class MultiItemEntity {
}
