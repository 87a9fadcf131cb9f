// Stand-in for FML's IModBusEvent: marks events fired on the mod bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
