// Stand-in for RongCloud's Message: a received chat message handed to the receive listener.
package io.rong.imlib.model;

public class Message {
}
