/*
 * Holds one shared ApiService in a lazily created singleton; double-checked locking on volatile
 * sInstance keeps only the first call's apiService, and later arguments are ignored.
 */
package com.dranonex.htyapp.app.net;

public class Api {

    public ApiService apiService;
    public static volatile Api sInstance;
    private Api(ApiService apiService) {
        this.apiService = apiService;
    }
    public static Api getInstance(ApiService apiService){
        if (null == sInstance) {
            synchronized (Api.class) {
                if (null == sInstance) {
                    sInstance = new Api(apiService);
                }
            }
        }
        return sInstance;
    }
}
