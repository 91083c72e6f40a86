/*
 * Holds lists of agreement data by string key in a single instance for the whole process, created
 * when the class is initialized. The backing ConcurrentHashMap allows concurrent reads and writes
 * without extra locking. It rejects null keys, so getAgreements, removeAgreements or a put of a
 * non-empty list with a null key throws NullPointerException.
 */
package com.pelviria.android.util;

import com.pelviria.android.v3.model.product.Agreements;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AgreementCache {

    private static AgreementCache instance = new AgreementCache();
    private Map<String, List<Agreements.AgreementsData>> agreementsByKey;

    private AgreementCache() {
        agreementsByKey = new ConcurrentHashMap<String, List<Agreements.AgreementsData>>();
    }

    public static AgreementCache getInstance() {
        return instance;
    }

    public void putAgreements(String key, List<Agreements.AgreementsData> agreements) {
        // Null or empty lists are dropped without touching the map, so an existing entry for the
        // key stays. As a result, getAgreements returns either null or a non-empty list.
        if (agreements == null || agreements.size() == 0)
            return;
        agreementsByKey.put(key, agreements);
    }

    public void removeAgreements(String key) {
        agreementsByKey.remove(key);
    }

    public void clearAgreements() {
        agreementsByKey.clear();
    }

    public List<Agreements.AgreementsData> getAgreements(String key) {
        return agreementsByKey.get(key);
    }

}
