/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.taltalio.module_message.event;

public class NotificationWtRebackValueEv {

}
