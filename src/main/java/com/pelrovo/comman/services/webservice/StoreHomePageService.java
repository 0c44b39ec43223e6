package com.pelrovo.comman.services.webservice;

/**
 * The classic theme's home service. MainActivity only keeps an instance; the new theme's
 * StoreHomePageServiceNewTheme_copy does the work.
 */
public class StoreHomePageService {
}
