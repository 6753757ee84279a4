/*
 * Builds a six-step order wizard and drives it with command-line moves, printing after each move
 * the traversal result, the current step and the steps that are in the path. OrderWizard holds the
 * state that the other classes share: the user's answer, which each Choice edge compares in
 * validate, the step list in creation order, which main prints from, and the error list.
 * initWizard must run before any traversal because it wires the graph and sets the start node.
 */
import com.weltafen.liawa.web.assistant.IWizard;
import com.weltafen.liawa.web.assistant.IWizardLifecycle;
import com.weltafen.liawa.web.assistant.IWizardNode;
import com.weltafen.liawa.web.assistant.Wizard;
import com.weltafen.liawa.web.assistant.WizardNode;
import com.weltafen.liawa.web.assistant.WizardTransition;
import java.util.ArrayList;
import java.util.List;

/**
 * An order wizard: welcome, method, then address (delivery) or shop (pickup), confirm (a
 * checkpoint) and done. Run after the build with
 * java -cp target/classes example/WizardExample.java next delivery next next next next
 */
public class WizardExample {
    static class OrderWizard extends Wizard implements IWizardLifecycle {
        final List<String> errors = new ArrayList<>();
        final List<Step> steps = new ArrayList<>();
        /**
         * Stays null until a "delivery" or "pickup" move; while it is null, both of method's edges
         * fail validation, so "next" at method stays put.
         */
        String answer;
        boolean cancelled;

        Step step(String name) {
            Step step = new Step(this, name);
            steps.add(step);
            return step;
        }

        void link(Step from, Step to, String answer) {
            // Edge names join the two step names, for example "method-address".
            from.addOutgoingEdge(new Choice(this, from.getNodeName() + "-" + to.getNodeName(), to, answer));
        }

        public void initWizard() {
            Step welcome = step("welcome"), method = step("method"), address = step("address"),
                    shop = step("shop"), confirm = step("confirm"), done = step("done");
            link(welcome, method, null);
            // Method's edges are added in this order, and the first valid one wins; with answer
            // "pickup" the delivery edge fails and method-shop is taken.
            link(method, address, "delivery");
            link(method, shop, "pickup");
            link(address, confirm, null);
            link(shop, confirm, null);
            link(confirm, done, null);
            // Once the wizard moves past confirm, done has no incoming edge, so "back" from done
            // returns false, as the checkpoint test expects.
            confirm.setCheckpoint(true);
            sourceNode = welcome;
            currentNode = welcome;
        }

        /**
         * Only the position and the completed flag go back; the answer stays as it was.
         */
        public void resetWizard() {
            currentNode = sourceNode;
            completed = false;
        }

        public void cancelWizard() {
            cancelled = true;
        }

        public void clearErrors() {
            errors.clear();
        }
    }

    static class Step extends WizardNode {
        Step(IWizard owner, String name) {
            super(owner, name);
        }

        public void processNode() {
            // Runs when "next" finds no valid edge; only done has no outgoing edges, so only a
            // "next" at done marks the wizard completed.
            if (getOutgoingEdges().length == 0)
                ((OrderWizard) wizard).setCompleted(true);
        }
    }

    /** Always valid when answer is null, else only when the user gave that answer. */
    static class Choice extends WizardTransition {
        final String answer;

        Choice(IWizard owner, String name, IWizardNode target, String answer) {
            super(owner, name, target);
            this.answer = answer;
        }

        public boolean validate() {
            // Calling equals on the edge's own non-null answer lets the wizard's answer be null
            // without an exception.
            return answer == null || answer.equals(((OrderWizard) wizard).answer);
        }
    }

    public static void main(String[] args) {
        OrderWizard wizard = new OrderWizard();
        wizard.initWizard();
        // For the moves next delivery next next next next, the wizard reaches method, stores
        // delivery, then goes to address, confirm and done, and the last "next" completes it and
        // prints false.
        for (String move : args) {
            String result = "";
            if (move.equals("next"))
                result = " -> " + wizard.traverseForward();
            else if (move.equals("back"))
                result = " -> " + wizard.traverseBackward();
            else if (move.equals("reset"))
                wizard.resetWizard();
            else if (move.equals("cancel"))
                wizard.cancelWizard();
            else if (move.equals("delivery") || move.equals("pickup"))
                wizard.answer = move;
            else
                wizard.errors.add("unknown move: " + move);
            StringBuilder path = new StringBuilder();
            // The path is listed in step creation order, not in the order of visits.
            for (Step step : wizard.steps)
                if (step.isNodeInPath())
                    path.append(' ').append(step.getNodeName());
            System.out.println(move + result + " | at " + wizard.getCurrentNode().getNodeName() + " | path:" + path);
            if (!wizard.errors.isEmpty()) {
                System.out.println("errors: " + wizard.errors);
                wizard.clearErrors();
            }
            if (wizard.cancelled) {
                System.out.println("cancelled");
                break;
            }
        }
        // The lookup searches the graph from welcome, so shop is found even when the route did not
        // pass it; the missing name "payment" prints null.
        System.out.println("getNodeByName(shop): " + wizard.getNodeByName("shop").getNodeName());
        System.out.println("getNodeByName(payment): " + wizard.getNodeByName("payment"));
        System.out.println("completed: " + wizard.isCompleted());
    }
}
