package jpdf.ability;

/**
 * Declares no methods; implementing it only tags a type as image-printable.
 */
public interface PrintImageUsable
// =========================================================================================
// This interface is used to mark objects that can be printed
//	by way of an image.
// =========================================================================================
{
}
