/*
 * Subclass of BaseEvent with no members, created through BaseEvent's no-argument constructor.
 */
package com.symevel.smart.common.eventbus;

public class SceneEvent extends BaseEvent {

}
