package org.cocos2dx.hellocpp;

/**
 * 购买监听
 */
public interface PurcharListener {
}
