/*
 * Stand-in for the maker's shared library (cat.gencat.justicia.utils), which no registry serves.
 * Written from its callers in this project: a key and value pair.
 */
package cat.gencat.justicia.utils.model.domain;

import java.io.Serializable;

public class ClauValorDomainModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String key;

    private final String value;

    public ClauValorDomainModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
