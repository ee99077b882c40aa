-- Dades de referència que llegeix el servei

INSERT INTO TTATB_IDIOMA (CODI_IDIOMA) VALUES ('CAT'), ('CAS');

INSERT INTO TTATB_APLICACIO (CODI_CLIENT, DESCRIPCIO, ACTIU) VALUES
    ('APP_GESTIO', 'Aplicació de gestió processal', TRUE),
    ('APP_CONSULTA', 'Aplicació de consulta', TRUE),
    ('APP_BAIXA', 'Aplicació donada de baixa', FALSE);

INSERT INTO TTATB_APLICACIO_SERVEI (CODI_CLIENT, CODI_SERVEI) VALUES
    ('APP_GESTIO', 'SRV_CONSULTA_TME'),
    ('APP_GESTIO', 'SRV_CONSULTA_VERSIONS_TME'),
    ('APP_GESTIO', 'SRV_ALTA_SOLLICITUD'),
    ('APP_GESTIO', 'SRV_AFEGIR_DADES_SOLLICITUD'),
    ('APP_GESTIO', 'SRV_CONSULTA_LLIURAMENT'),
    ('APP_GESTIO', 'SRV_CONSULTA_ESTAT_SOL'),
    ('APP_GESTIO', 'SRV_CONSULTA_PROC_NIG'),
    ('APP_GESTIO', 'SRV_CONSULTA_DADES_SOLLICTUD'),
    ('APP_CONSULTA', 'SRV_CONSULTA_TME'),
    ('APP_CONSULTA', 'SRV_CONSULTA_ESTAT_SOL'),
    ('APP_BAIXA', 'SRV_CONSULTA_TME');

INSERT INTO TTATB_CATALEG_TME (NOM_TAULA, VERSIO_TAULA) VALUES
    ('TIPUS_SOLLICITUD', '1.0'),
    ('JURISDICCIO', '1.2'),
    ('ESPECIALITZACIO', '1.0'),
    ('PROCEDIMENT', '2.1'),
    ('ASSUMPTE', '1.0'),
    ('IMPLICACIO', '1.1'),
    ('TIPUS_COLLABORADOR', '1.0'),
    ('TIPUS_DOCUMENT', '1.3'),
    ('ESTAT_SOLLICITUD', '1.0'),
    ('UNITAT_JUDICIAL', '3.0');

INSERT INTO TTATB_REGISTRE_TME (NOM_TAULA, CODI_REG, CODI_IDIOMA, DESCRIPCIO) VALUES
    ('TIPUS_SOLLICITUD', 'DEMANDA', 'CAT', 'Demanda'),
    ('TIPUS_SOLLICITUD', 'DEMANDA', 'CAS', 'Demanda'),
    ('TIPUS_SOLLICITUD', 'ESCRIT', 'CAT', 'Escrit de tràmit'),
    ('TIPUS_SOLLICITUD', 'ESCRIT', 'CAS', 'Escrito de trámite'),
    ('JURISDICCIO', 'CIVIL', 'CAT', 'Civil'),
    ('JURISDICCIO', 'CIVIL', 'CAS', 'Civil'),
    ('JURISDICCIO', 'SOCIAL', 'CAT', 'Social'),
    ('JURISDICCIO', 'SOCIAL', 'CAS', 'Social'),
    ('ESPECIALITZACIO', 'FAMILIA', 'CAT', 'Família'),
    ('ESPECIALITZACIO', 'FAMILIA', 'CAS', 'Familia'),
    ('ESPECIALITZACIO', 'GENERAL', 'CAT', 'General'),
    ('ESPECIALITZACIO', 'GENERAL', 'CAS', 'General'),
    ('PROCEDIMENT', 'VERBAL', 'CAT', 'Judici verbal'),
    ('PROCEDIMENT', 'VERBAL', 'CAS', 'Juicio verbal'),
    ('PROCEDIMENT', 'ORDINARI', 'CAT', 'Judici ordinari'),
    ('PROCEDIMENT', 'ORDINARI', 'CAS', 'Juicio ordinario'),
    ('ASSUMPTE', 'RECLAMACIO', 'CAT', 'Reclamació de quantitat'),
    ('ASSUMPTE', 'RECLAMACIO', 'CAS', 'Reclamación de cantidad'),
    ('IMPLICACIO', 'DEMANDANT', 'CAT', 'Demandant'),
    ('IMPLICACIO', 'DEMANDANT', 'CAS', 'Demandante'),
    ('IMPLICACIO', 'DEMANDAT', 'CAT', 'Demandat'),
    ('IMPLICACIO', 'DEMANDAT', 'CAS', 'Demandado'),
    ('TIPUS_COLLABORADOR', 'ADVOCAT', 'CAT', 'Advocat'),
    ('TIPUS_COLLABORADOR', 'ADVOCAT', 'CAS', 'Abogado'),
    ('TIPUS_COLLABORADOR', 'PROCURADOR', 'CAT', 'Procurador'),
    ('TIPUS_COLLABORADOR', 'PROCURADOR', 'CAS', 'Procurador'),
    ('TIPUS_DOCUMENT', '1', 'CAT', 'Escrit principal'),
    ('TIPUS_DOCUMENT', '1', 'CAS', 'Escrito principal'),
    ('TIPUS_DOCUMENT', '2', 'CAT', 'Poder de representació'),
    ('TIPUS_DOCUMENT', '2', 'CAS', 'Poder de representación'),
    ('TIPUS_DOCUMENT', '3', 'CAT', 'Nòmina'),
    ('TIPUS_DOCUMENT', '3', 'CAS', 'Nómina'),
    ('ESTAT_SOLLICITUD', 'PENDENT_ANNEXOS', 'CAT', 'Pendent de rebre els annexos'),
    ('ESTAT_SOLLICITUD', 'PENDENT_ANNEXOS', 'CAS', 'Pendiente de recibir los anexos'),
    ('ESTAT_SOLLICITUD', 'PRESENTADA', 'CAT', 'Presentada'),
    ('ESTAT_SOLLICITUD', 'PRESENTADA', 'CAS', 'Presentada'),
    ('UNITAT_JUDICIAL', '0801942001', 'CAT', 'Jutjat de Primera Instància 1 de Barcelona'),
    ('UNITAT_JUDICIAL', '0801942001', 'CAS', 'Juzgado de Primera Instancia 1 de Barcelona'),
    ('UNITAT_JUDICIAL', '0801944002', 'CAT', 'Jutjat Social 2 de Barcelona'),
    ('UNITAT_JUDICIAL', '0801944002', 'CAS', 'Juzgado de lo Social 2 de Barcelona');

-- Grups de jurisdiccions i tipus de document que admet cada grup
INSERT INTO TTATB_GRUP_JURISDIC (CODI_JURISDICCIO, ID_GRUP_JURISDIC) VALUES ('CIVIL', 1), ('SOCIAL', 2);

INSERT INTO TTATB_GRUP_JURISDIC_DOCUMENT (ID_GRUP_JURISDIC, ID_TIPUS_DOCUMENT) VALUES
    (1, 1), (1, 2), (2, 1), (2, 3);

-- Procediments d'un òrgan amb el seu NIG; el primer s'ha acumulat al segon
INSERT INTO TTATB_PROCEDIMENT (ID, ID_ORGAN, NUM_PROCEDIMENT, ANY_PROCEDIMENT, NIG, TIPUS_PROCEDIMENT, ID_PROCEDIMENT_ACUMULAT) VALUES
    (2, 801942001, 120, 2025, '0801942120258000120', 'ORDINARI', NULL),
    (1, 801942001, 345, 2026, '0801942120268000345', 'VERBAL', 2),
    (3, 801944002, 77, 2026, '0801944220268000077', 'ORDINARI', NULL);
