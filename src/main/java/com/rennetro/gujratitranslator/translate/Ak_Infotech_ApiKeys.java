package com.rennetro.gujratitranslator.translate;

/**
 * Holds the different API keys used for translation
 */
public class Ak_Infotech_ApiKeys {
    /**
     * Yandex API key
     */
    public static final String YANDEX_API_KEY =
            "YOUR_YANDEX_API_KEY";

}
