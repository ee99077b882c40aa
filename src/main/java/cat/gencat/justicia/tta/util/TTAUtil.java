package cat.gencat.justicia.tta.util;

import cat.gencat.justicia.tta.model.intervinents.ServeiDadesIntervinentDomainModel;
import cat.gencat.justicia.tta.model.intervinents.ServeiIntervinentFisicDomainModel;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Utilitats comunes dels adaptadors del servei.
 */
public final class TTAUtil {

    private TTAUtil() {
    }

    /**
     * Tracta una cadena que pot ser nul·la: retorna la cadena buida en lloc de null.
     *
     * @param cadena cadena a tractar
     * @return la cadena, o "" si és null
     */
    public static String tractaCadenaNull(String cadena) {
        return cadena == null ? "" : cadena;
    }

    /**
     * Busca entre els intervinents de la sol·licitud la persona física amb aquest número
     * d'identificació i copia la seva implicació a l'intervinent de la relació.
     */
    public static void obtenirImplicacioFisIntervRelXid(List<ServeiDadesIntervinentDomainModel> llistaIntervinents,
            String numIdentificacio, ServeiDadesIntervinentDomainModel dadesInterv) {
        for (ServeiDadesIntervinentDomainModel interv : llistaIntervinents) {
            if (interv.getIntervFisic() != null
                    && numIdentificacio.equalsIgnoreCase(interv.getIntervFisic().getNumIdentificacio())) {
                copiarImplicacio(interv, dadesInterv);
                return;
            }
        }
    }

    /**
     * Busca entre els intervinents de la sol·licitud la persona física amb aquest nom complet (nom
     * i cognoms) i copia la seva implicació a l'intervinent de la relació.
     */
    public static void obtenirImplicacioFisIntervRelXNom(List<ServeiDadesIntervinentDomainModel> llistaIntervinents,
            String nomComplert, ServeiDadesIntervinentDomainModel dadesInterv) {
        for (ServeiDadesIntervinentDomainModel interv : llistaIntervinents) {
            if (interv.getIntervFisic() != null && nomComplert.equalsIgnoreCase(nomComplert(interv.getIntervFisic()))) {
                copiarImplicacio(interv, dadesInterv);
                return;
            }
        }
    }

    /**
     * Nom complet d'una persona física: nom i cognoms separats per un sol espai.
     */
    public static String nomComplert(ServeiIntervinentFisicDomainModel fisic) {
        return StringUtils.normalizeSpace(StringUtils.joinWith(" ", fisic.getNom(), fisic.getPrimerCognom(), fisic.getSegonCognom()));
    }

    /**
     * Busca entre els intervinents de la sol·licitud la persona jurídica amb aquest NIF i copia la
     * seva implicació a l'intervinent de la relació.
     */
    public static void obtenirImplicacioJurIntervRelXid(List<ServeiDadesIntervinentDomainModel> llistaIntervinents,
            String nif, ServeiDadesIntervinentDomainModel dadesInterv) {
        for (ServeiDadesIntervinentDomainModel interv : llistaIntervinents) {
            if (interv.getIntervJuridic() != null && nif.equalsIgnoreCase(interv.getIntervJuridic().getNif())) {
                copiarImplicacio(interv, dadesInterv);
                return;
            }
        }
    }

    /**
     * Busca entre els intervinents de la sol·licitud la persona jurídica amb aquest nom d'entitat i
     * copia la seva implicació a l'intervinent de la relació.
     */
    public static void obtenirImplicacioJurIntervRelXNom(List<ServeiDadesIntervinentDomainModel> llistaIntervinents,
            String nomEntitat, ServeiDadesIntervinentDomainModel dadesInterv) {
        for (ServeiDadesIntervinentDomainModel interv : llistaIntervinents) {
            if (interv.getIntervJuridic() != null && nomEntitat.equalsIgnoreCase(interv.getIntervJuridic().getNomEntitat())) {
                copiarImplicacio(interv, dadesInterv);
                return;
            }
        }
    }

    private static void copiarImplicacio(ServeiDadesIntervinentDomainModel origen, ServeiDadesIntervinentDomainModel desti) {
        desti.setCodiTipusImplicacio(origen.getCodiTipusImplicacio());
        desti.setDescTipusImplicacio(origen.getDescTipusImplicacio());
    }
}
