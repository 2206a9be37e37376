/*
 * Receives logging calls on the binder side and forwards each event to the holder's client. It
 * picks the code-only or the code-plus-event logEvent overload depending on whether the event is
 * null.
 */
package unnamed;

final class LoggingCallbackStub extends VrLoggingServiceStub {
   private LoggingServiceHolder owner;

   LoggingCallbackStub(LoggingServiceHolder loggingService) {
      this.owner = loggingService;
  }

   /**
    * A null event is ignored rather than thrown on, and logEvents likewise skips a null array.
    */
   public final void logEvent(VrEvent vrEvent) {
      if (vrEvent != null) {
         int eventCode = vrEvent.eventCode;
         ControllerEvent event = vrEvent.event;
         if (event == null) {
            this.owner.client.logEvent(eventCode);
         } else {
            this.owner.client.logEvent(eventCode, event);
         }
      }
   }

   public final void logEvents(VrEvent[] vrEvents) {
      if (vrEvents != null) {
         for(int i = 0; i < vrEvents.length; ++i) {
            this.logEvent(vrEvents[i]);
         }
      }
   }
}
