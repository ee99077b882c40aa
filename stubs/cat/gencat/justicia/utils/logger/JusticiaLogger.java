/*
 * Stand-in for the maker's shared library (cat.gencat.justicia.utils), which no registry serves.
 * Written from its callers in this project: it hands each message on to java.util.logging.
 */
package cat.gencat.justicia.utils.logger;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Registre d'esdeveniments per classe. El missatge pot ser un text, una excepció o una llista
 * d'objectes (text i excepció).
 */
public final class JusticiaLogger {

    private JusticiaLogger() {
    }

    public static void debug(Class<?> classe, Object missatge) {
        log(Level.FINE, classe, missatge);
    }

    public static void info(Class<?> classe, Object missatge) {
        log(Level.INFO, classe, missatge);
    }

    public static void error(Class<?> classe, Object missatge) {
        log(Level.SEVERE, classe, missatge);
    }

    private static void log(Level nivell, Class<?> classe, Object missatge) {
        Logger logger = Logger.getLogger(classe.getName());
        if (!logger.isLoggable(nivell)) {
            return;
        }
        Throwable error = null;
        Object text = missatge;
        if (missatge instanceof Throwable) {
            error = (Throwable) missatge;
            text = error.getMessage();
        } else if (missatge instanceof Object[]) {
            Object[] parts = (Object[]) missatge;
            if (parts.length > 0 && parts[parts.length - 1] instanceof Throwable) {
                error = (Throwable) parts[parts.length - 1];
                parts = Arrays.copyOf(parts, parts.length - 1);
            }
            text = Arrays.toString(parts);
        }
        logger.log(nivell, String.valueOf(text), error);
    }
}
