package com.lorsatix.cardplus.tw.data.model.cms;

/** Cached CMS content. */
public class CMPCacheData {
}
