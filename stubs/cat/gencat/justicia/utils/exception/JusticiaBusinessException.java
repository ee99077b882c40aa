/*
 * Stand-in for the maker's shared library (cat.gencat.justicia.utils), which no registry serves.
 * Written from its callers in this project: a checked exception for business rule failures.
 */
package cat.gencat.justicia.utils.exception;

public class JusticiaBusinessException extends Exception {

    private static final long serialVersionUID = 1L;

    public JusticiaBusinessException(String missatge) {
        super(missatge);
    }
}
