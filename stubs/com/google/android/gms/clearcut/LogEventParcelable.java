// Stand-in for Play services' log event parcel (outside code): the logging context and the event.
package com.google.android.gms.clearcut;

import com.google.android.gms.playlog.internal.PlayLoggerContext;

import unnamed.ClientLogEvent;
import unnamed.ConnectionOwner;

public class LogEventParcelable {
    public final PlayLoggerContext playLoggerContext;
    public final ClientLogEvent i;
    public final ConnectionOwner j;
    public final ConnectionOwner k;
    public final int[] experimentIds;
    public final String[] experimentNames;
    public final int[] experimentIds2;
    public final byte[][] experimentTokens;
    public final boolean addPhenotypeExperimentTokens;

    public LogEventParcelable(PlayLoggerContext playLoggerContext, ClientLogEvent event, ConnectionOwner extensionProducer,
            ConnectionOwner clientVisualElementsProducer, int[] experimentIds, String[] experimentNames,
            int[] experimentIds2, byte[][] experimentTokens, boolean addPhenotypeExperimentTokens) {
        this.playLoggerContext = playLoggerContext;
        this.i = event;
        this.j = extensionProducer;
        this.k = clientVisualElementsProducer;
        this.experimentIds = experimentIds;
        this.experimentNames = experimentNames;
        this.experimentIds2 = experimentIds2;
        this.experimentTokens = experimentTokens;
        this.addPhenotypeExperimentTokens = addPhenotypeExperimentTokens;
    }
}
